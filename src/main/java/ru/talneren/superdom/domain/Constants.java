/*
 * Holds app-wide constants: intent keys, tab names, activity and permission request codes, and
 * deep link paths written as regular expressions, each paired with an int target code. Nothing
 * here is computed, and callers compare against these values, so changing one changes the result
 * at every site that compares against it.
 */
package ru.talneren.superdom.domain;

public final class Constants {
    public static final String VIDEO_FILE_NAME_PREFIX = "_Video";
    public static final String EMPTY = "";
    public static final String EMPTY_TEXT = "";
    public static final String HELPERS_GENERIC_FILES_PROVIDER = ".Helpers.GenericFileProvider";
    public static final String MP4_FILE_EXTENSIONS = ".mp4";
    public static final int INCIDENT_ERROR_REQUEST_CODE = 409;
    public static final String MONTH = "month";
    public static final String WEEK = "week";
    public static final String DAY = "day";
    public static final int BOOKING_RESULT_BACK_CODE = 601;

    public static final String ENCODING_WEB_VIEW_DEFAULT_VALUE = "UTF-8";
    /**
     * Repeats the UTF-8 charset of ENCODING_WEB_VIEW_DEFAULT_VALUE inside the MIME type, so the
     * two change together.
     */
    public static final String MIME_TYPE_WEB_VIEW_DEFAULT_VALUE = "text/html; charset=UTF-8";
    public static final int ZERO = 0;

    public static final String ROUBLE_SYMBOL = "₽";
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 991;

    // BookingFlow result code
    public static final String BOOKING_FLOW_ACTION_GO_MY_PLACES = "go_my_places";

    // Payment request code
    public static final int PAYMENT_REQUEST_CODE = 3;

    public final static int SINGLE_PAY_REQUEST_CODE = 6;

    // Tabs type
    public static final String DEALS = "deals";
    public static final String BOOKINGS = "bookings";
    /**
     * An IANA zone ID as accepted by java.util.TimeZone.getTimeZone, which returns GMT for an ID
     * it does not know instead of failing.
     */
    public static final String DEFAULT_TIME_ZONE = "Europe/Moscow";
    public final static String SHOW_PROGRESS_IN_WELCOME_ACTIVITY = "show_progress_in_welcome_activity";

    /**
     * Form IDs run consecutively from 1001 to 1005, so the next free one is 1006.
     */
    public static final int PASS_FORM_ID = 1001;
    public static final int PERMANENT_PASS_FORM_ID = 1002;
    public static final int PRETENSION_FORM_ID = 1003;
    public static final int PASS_RETRY_ID = 1004;
    public static final int PERMANENT_PASS_RETRY_ID = 1005;

    /**
     * Codes 3 to 6 are distinct, but OPEN_PROJECT_OBJECT_ACTIVITY_REQUEST,
     * OPEN_PROJECT_OBJECT_DETAILS_ACTIVITY_REQUEST and GALLERY_REQUEST_CODE are all 1, so one
     * onActivityResult cannot tell those apart by code alone.
     */
    public static final int PASS_RETRY_REQUEST_CODE = 4;
    public static final int PERMANENT_PASS_RETRY_REQUEST_CODE = 5;

    public static final String PASS_ID = "passId";

    public static final String OPEN_DEAL_PZ_FROM_NOTIFICATION = "open_deal_pz_from_notification";

    public static final String OPEN_NEWS_FEED_PZ_DATA = "open_publiczone_data";
    public static final int FROM_PROFILE_TO_MY_PLACES = 0;
    public static final int FROM_PLACE_DETAILS_TO_MY_PLACES = 1;
    public static final String NEED_OPEN_PROFILE = "needOpenProfile";

    public static final int CLOSE_BOOKING_COMPLETE_PUBLIC_ZONE = 111;

    //Permission
    public static final int GALLERY_PERMISSION_CODE = 1;
    /**
     * Permission codes return through the permission-result callback and request codes through the
     * activity-result callback, so equal values across the two groups do not clash.
     */
    public static final int CAMERA_PERMISSION_CODE = 0;
    public static final int GALLERY_REQUEST_CODE = 1;
    public static final int CAMERA_REQUEST_CODE = 0;

    /**
     * Matches one or more slashes, a segment of letters, digits or underscores, "/offers/", then
     * digits: "/spb/offers/42" matches, but "/new-york/offers/42" does not, because \w excludes
     * the hyphen.
     */
    public static final String OFFER_DETAIL_DEEPLINK_PATTERN = "(/)+\\w+(/offers/)+\\d+";

    /**
     * Deep link target codes form one series from 0 to 12 spread over this class; a new target
     * takes 13.
     */
    public static final int PROJECT_DETAIL = 0;
    public static final String PROJECT_DETAIL_DEEPLINK_PATTERN = "(/)+\\w+(/projects/)+\\d+";

    /**
     * These status codes 1 to 5 reuse numbers from the deep link series (BOOKING and
     * CONSTRUCTION_EVENTS are both 2), so the two sets must not be compared against each other.
     */
    public static final int BOOKING = 2;
    public static final int RECEIVED = 1;
    public static final int CANCELED = 3;
    public static final int CONFIRMATION = 4;
    public static final int CONFIRMED = 5;

    /**
     * Not final, so it is not a compile-time constant: it cannot serve as a switch case label, and
     * any code may reassign it.
     */
    public static int OPEN_PROJECT_OBJECT_DETAILS_ACTIVITY_REQUEST = 1;
    public static final int OPEN_PROJECT_OBJECT_ACTIVITY_REQUEST = 1;
    public final static int CALENDAR_REQUEST_CODE = 2;
    public final static int WITH_QUARTER = 0;
    public final static int WITHOUT_QUARTER = 1;

    /**
     * No trailing digits are required, so with Matcher.matches "/spb/project-offers/5" fails while
     * Matcher.find accepts it.
     */
    public static final String PROJECT_OFFERS_DEEPLINK_PATTERN = "(/)+\\w+(/project-offers)";
    public static final int PROJECT_OFFERS = 4;

    public static final String CONSTRUCTION_NEWS_DEEPLINK_PATTERN = "(/)+\\w+(/construction-news/)+\\d+";
    public static final int CONSTRUCTION_NEWS_DEEPLINK = 7;

    public static final String CONSTRUCTION_LOYALTY_CLUB_DEEPLINK_PATTERN = "(/)+\\w+(/construction-loyalty-club)";
    public static final int CONSTRUCTION_LOYALTY_CLUB = 3;

    public static final String CONSTRUCTION_PROMOTIONS_DEEPLINK_PATTERN = "(/)+\\w+(/construction-promotions/)+\\d+";
    public static final int CONSTRUCTION_PROMOTION_DEEPLINK = 8;

    public static final String CONSTRUCTION_EVENTS_DEEPLINK_PATTERN = "(/)+\\w+(/construction-events)";
    public static final int CONSTRUCTION_EVENTS = 2;

    public static final String CONSTRUCTION_PROGRESS_DEEPLINK_PATTERN = "(/)+\\w+(/construction-progress/)+\\d+";
    public static final int CONSTRUCTION_PROGRESS_DEEPLINK = 9;

    public static final String CONSTRUCTION_BROADCASTS_DEEPLINK_PATTERN = "(/)+\\w+(/construction-broadcasts/)+\\d+";
    public static final int CONSTRUCTION_BROADCASTS_DEEPLINK = 10;

    public static final String PHOTO_REPORTS_DEEPLINK_PATTERN = "(/)+\\w+(/photo-reports/)+\\d+";
    public static final int PHOTO_REPORTS_DEEPLINK = 11;

    public static final String CANCEL_BOOKING_DEEPLINK_PATTERN = "(/)+\\w+(/cancel-booking/)+\\d+";
    public static final int CANCEL_BOOKING_DEEPLINK = 12;
    public static final String EVENTS_TAB = "events";

    /**
     * A prefix of OFFER_DETAIL_DEEPLINK_PATTERN: with Matcher.find, "/spb/offers/42" matches both,
     * so the detail pattern has to be tried first; with Matcher.matches only the detail pattern
     * fits.
     */
    public static final String OFFERS_DEEPLINK_PATTERN = "(/)+\\w+(/offers)";
    public static final int OFFER_DETAIL = 5;
    public static final int OFFERS_DEEPLINK = 6;

    public static final int HANDS_FREE_PUSH_ID = 234;

    public static final String MORTGAGE_CALCULATOR_DEEPLINK_PATTERN = "(/)+\\w+(/mortgage-calculator)";
    public static final int MORTGAGE_CALCULATOR = 1;
    public static final String MORTGAGE_CALCULATOR_TAB = "mortgage";
    public static final int AUTO_COMPLETE_REGISTRATION = 543;

    // Profile tabs
    public static final String PROFILE_TAB = "profile";

    // recaptcha
    public static final int RECAPTCHA_SCREEN_RESULT = 66;
}
