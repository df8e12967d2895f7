package ru.talneren.superdom.domain.events;

/**
 * данный класс хранит в себе список событий, которые должны поступать в шину, на которые могут быть подписаны компоненты приложения.
 */
public enum BusEventType {
    /**
     * Subscribers match on these constants, so renaming or removing one affects every component
     * listening for it.
     */
    CHAT_COMMON,
    UPDATE_BADGES_PUBLICZONE_CHAT,
    SHOW_CONTENT,
    UPDATE_CHAT_BADGE,
    MAIN_LOGIN,
    TURN_OFF_SIP_SWITCH,
    // Подписка на открытие диалога событий
    OPEN_EVENT_DIALOG,
    OPEN_INVOICES,
    OPEN_METRICS,
    OPEN_PASS_PAGE,
    // Подписка на открытие чата
    OPEN_CHAT,
    OPEN_EXPLOITATION_CHAT,
    OPEN_COMMON_CHAT,
    // Подписка на открытие Объявлений
    OPEN_ADVERTS,
    OPEN_AUTOPAYMENT,
    // Подписка на открытие Новостей
    OPEN_NEWS,
    // обновление чата
    UPDATE_CHAT,
    // обновление всех бейджей
    UPDATE_BADGES,
    // обновление верхних бейджей
    UPDATE_TOP_BADGES,
    // обновление разрешений
    SIP_PERMISSION,
    MIC_PERMISSION,
    // начало звонка
    SIP_CALL_STARTED,
    // окончание звонка
    SIP_CALL_FINISHED,

    /**
     * Joins the call start and finish events as the third SIP call event.
     */
    SIP_CALL_INCOMING,
    //Главная
    MAIN_UPDATE,
    //показания счетчиков
    METERING_DETAILS_UPDATE,
    //Вкладка звонки
    COMMUNICATIONS,
    UPDATE_PLACES,
    UPDATE_FAVORITE,
    UPDATE_RESERVATIONS,
    OPEN_PUBLICZONE_CHAT,
    CHAT_COMMON_READ,
    CLOSE_SEARCH,
    NEW_THEME,
    ALLOW_SEND,
    SMARTHOME_UPDATE_MANAGMENT,
    SMARTHOME_UPDATE_DEVICES,
    SMARTHOME_UPDATE_ROOMS,
    COMMON_CHAT_CLOSE,
    OPEN_MY_PLACES_IN_PROFILE,
    OPEN_CHAT_TAB,
    OPEN_MY_PLACES_PUBLIC_ZONE,
    OPEN_ORDER_CHAT,
    OPEN_SMARTHOME,
    OPEN_PROMOTION,
    UPDATE_REGION,
    HIDE_FILTER_SHOW_PROJECTS_RESULTS,
    HIDE_FILTER_SHOW_OFFERS_RESULTS,
    UPDATE_PROJECTS,
    HIDE_NAV_BAR,
    SHOW_NAV_BAR,
    UPDATE_COMPARE_LIST,
    OPEN_COMPARE_IN_PROFILE,
    OPEN_COMPARE_PUBLIC_ZONE,
    OPEN_FAVORITES_IN_PROFILE,
    OPEN_FAVORITES_PUBLIC_ZONE,
    REGISTRATION,
    /**
     * Each name on this line is a separate event.
     */
    SHOW_USER_DATA_REQUEST_DIALOG, UPDATE_SEARCH_SAVED, OPEN_CONSTRUCTION_MAIN, OPEN_POSTER_CARD, OPEN_POSTER_ORDER, OPEN_POSTERS_CHAT,
    AUTH_CHANGED_WITH_PROFILE
}
