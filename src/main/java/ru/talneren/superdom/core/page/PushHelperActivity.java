/*
 * Receives a tapped push notification's extras and turns them into navigation, then finishes
 * without showing anything itself. onCreate reads the direction and ids from the intent, may
 * update the user's current place and building, and then takes one of three routes: it opens the
 * public-zone screen, opens the main screen when the personal zone has not started, or posts a
 * BusEvent on the default EventBus for screens already running. The choice reads state on the
 * shared User object and writes the public-zone flag back to it before routing. The helper methods
 * build the intents and bus events for each route.
 */
package ru.talneren.superdom.core.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.domain.entity.AnalyticsEvent;
import ru.talneren.superdom.domain.events.BusEvent;
import ru.talneren.superdom.domain.events.BusEventType;
import ru.talneren.superdom.domain.model.OpenDealPZ;
import ru.talneren.superdom.domain.model.OpenNewsFeedPZ;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;

public class PushHelperActivity extends AppCompatActivity {

    /**
     * Direction values for the poster notifications, matched as case labels in onCreate's switch.
     */
    private static final String CHAT_POSTERS = "chat-posters";
    /**
     * Key under which the notification's eventId travels in posted bus events; it is public so
     * receivers can read the same key.
     */
    public static final String TARGET_ID = "targetId";
    private static final String POSTER_EVENT = "poster-event";
    private static final String POSTER_ORDER = "poster-record";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared User supplies the tokens for the welcome check and receives the place,
        // building and zone choices made below.
        User user = MyApplication.getInstance().getUser();
        String token = user.getToken();
        String unAuth = user.getUnAuthorizedToken();

        // Launches the welcome screen when there is no usable token, e.g. token null, or token ""
        // with no unauthorised token, or an unauthorised token equal to "". The method does not
        // return here, so the routing below still runs.
        if ((token == null || (token.isEmpty() && unAuth == null)) || (unAuth != null && unAuth.isEmpty())) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }

        String direction = getIntent().getStringExtra("direction");
        String eventId = getIntent().getStringExtra("push_eventId");
        String subTargetId = getIntent().getStringExtra("push_subTargetId");
        String scopeTypeId = getIntent().getStringExtra("push_scopeTypeId");
        String placeId = getIntent().getStringExtra("push_placeId");
        String buildingId = getIntent().getStringExtra("push_buildingId");

        // Both direction and eventId are required; without either, the activity closes and nothing
        // is opened.
        if (direction == null || eventId == null) {
            finish();
            return;
        }

        // A registration push with subTargetId "3" has its place and building replaced with "0",
        // so the zone checks below see those values instead of the pushed ones.
        if (direction.equals("registration") && "3".equals(subTargetId)) {
            placeId = "0";
            buildingId = "0";
        }

        // An empty place id counts as a public zone notification
        boolean isFromPublicZone = TextUtils.isEmpty(placeId) || PushHelperKt.checkNotificationPlaceId(placeId);

        // For a place that is not public zone, the user's current place is switched to the pushed
        // one and the place check runs again after that change.
        if (!isFromPublicZone) {
            user.setCurrentPlace(placeId);
            isFromPublicZone = PushHelperKt.checkNotificationPlaceId(placeId);
        }

        // The current building changes only for a non-empty id that the building check rejects; an
        // empty or null id leaves it as it is.
        if (!TextUtils.isEmpty(buildingId) && !PushHelperKt.checkNotificationBuildingId(buildingId))
            user.setCurrentBuilding(buildingId);

        // Exploitation chats are always routed as private zone, overriding the place checks above.
        if (direction.equals("chat-exploitation"))
            isFromPublicZone = false;

        // A public-zone notification for a user without public-zone access is dropped.
        if (isFromPublicZone && !user.isAvailablePubliczone()) {
            finish();
            return;
        }

        // Saved on the user before any route is taken, so it is set on every path that gets past
        // the checks above.
        user.setNeedStartPubliczone(isFromPublicZone);

        // Public-zone notifications, except construction chats, open the public-zone screen
        // directly; e.g. direction "poll" is passed with url "polls".
        if (isFromPublicZone && !direction.equals("chat-construction")) {
            openPubliczone(eventId, subTargetId, makeUrl(direction), direction);
            finish();
            return;
        }

        // If the personal zone is not running yet, the main screen is launched with the raw
        // direction, id and scope, and no bus event is posted.
        if (user.isLKZoneNotStarted()) {
            openLKZone(direction, eventId, scopeTypeId);
            finish();
            return;
        }

        // From here each direction is delivered as a BusEvent to its subscribers; a direction not
        // listed posts nothing.
        BusEvent event;
        switch (direction) {
            case "poll":
            case "news":
            case "communication":
            case "customerNotification":
                parseData(direction, eventId, placeId);
                break;

            case "order":
            case "event":
                event = new BusEvent(BusEventType.OPEN_EVENT_DIALOG);
                event.addValue(TARGET_ID, eventId);
                event.addValue("scopeTypeId", scopeTypeId);
                EventBus.getDefault().post(event);
                break;
            case CHAT_POSTERS:
                postPosterEvent(BusEventType.OPEN_POSTERS_CHAT, eventId);
                break;
            case POSTER_EVENT:
                postPosterEvent(BusEventType.OPEN_POSTER_CARD, eventId);
                break;
            case POSTER_ORDER:
                postPosterEvent(BusEventType.OPEN_POSTER_ORDER, eventId);
                break;
            case "bill":
            case "invoice":
                event = new BusEvent(BusEventType.OPEN_INVOICES);
                event.addValue(TARGET_ID, eventId);
                event.addValue("scopeTypeId", scopeTypeId);
                EventBus.getDefault().post(event);
                break;
            case "metric":
                EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_METRICS));
                break;
            case "advert":
                event = new BusEvent(BusEventType.OPEN_ADVERTS);
                event.addValue(TARGET_ID, eventId);
                event.addValue("scopeTypeId", scopeTypeId);
                EventBus.getDefault().post(event);
                break;
            case "smartHomeAlert":
                EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_SMARTHOME));
                break;
            case "autopayment":
                EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_AUTOPAYMENT));
                break;
            case "promotion":
                // The url value posted is the direction string itself, "promotion".
                showPromotion(direction, eventId);
                break;
            case "pass":
            case "permanentpass":
                EventBus.getDefault().post(new BusEvent(BusEventType.OPEN_PASS_PAGE));
                break;
            case "registration":
                event = new BusEvent(BusEventType.REGISTRATION);
                event.addValue(TARGET_ID, eventId);
                event.addValue("subTargetId", subTargetId);
                EventBus.getDefault().post(event);
                break;
            case "chat-exploitation":
                event = new BusEvent(BusEventType.OPEN_EXPLOITATION_CHAT);
                EventBus.getDefault().post(event);
                break;

            // Construction chats post the common-chat event and also start the welcome screen with
            // a chat target.
            case "chat-construction":
                event = new BusEvent(BusEventType.OPEN_COMMON_CHAT);
                EventBus.getDefault().post(event);
                publicZoneChat();
                break;
            case "chat":
                // Reports the analytics event before posting; this event carries the id under
                // "orderId" rather than TARGET_ID.
                ExtensionsKt.reportAnalyticsEvent(this, AnalyticsEvent.SERVICE_MESSAGE_IN_CHAT_RECEIVED);
                event = new BusEvent(BusEventType.OPEN_CHAT);
                event.addValue("orderId", eventId);
                event.addValue("scopeTypeId", scopeTypeId);

                EventBus.getDefault().post(event);
                break;
        }
        // The activity never sets a layout, so it is closed once the route is dispatched.
        finish();
    }

    /**
     * Shared by the three poster directions; the event carries only the target id, with no scope
     * type.
     */
    private void postPosterEvent(BusEventType command, String eventId) {
        BusEvent event = new BusEvent(command);
        event.addValue(TARGET_ID, eventId);
        EventBus.getDefault().post(event);
    }

    /**
     * Starts the welcome screen with the construction chat target and with the launch animation
     * turned off.
     */
    private void publicZoneChat() {
        Intent intent = new Intent(this, WelcomeActivity.class)
                .putExtra("targetType", "chat-construction");

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Launches the public-zone screen with a news-feed payload and a deal payload built from the
     * same eventId, plus the notification type. The promotion flag in the news-feed payload is
     * true only for "promotion". Going back is disabled and the data extra is empty.
     */
    private void openPubliczone(
            String eventId,
            String subTargetId,
            String url,
            String notificationType
    ) {
        Intent intent = new Intent(this, PublicZoneActivity.class)
                .putExtra("data", "")
                .putExtra("allowGoBack", false)
                .putExtra(Constants.OPEN_NEWS_FEED_PZ_DATA, new OpenNewsFeedPZ(
                        eventId,
                        url,
                        notificationType.equals("promotion"),
                        false)
                )

                .putExtra(Constants.OPEN_DEAL_PZ_FROM_NOTIFICATION, new OpenDealPZ(eventId, subTargetId))
                .putExtra("public_zone_type_notification", notificationType);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Builds the main screen intent through its companion factory from the notification type, id
     * and scope id, then starts it without animation.
     */
    private void openLKZone(String type, String id, String scopeId) {
        Intent intent = MainActivity.Companion.getActivityIntent(this, type, id, scopeId, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Posts a promotion-opening event with a fixed title; url and targetId are passed in
     * unchanged.
     */
    private void showPromotion(String url, String targetId) {
        BusEvent event = new BusEvent(BusEventType.OPEN_PROMOTION);
        event.addValue("url", url);
        event.addValue(TARGET_ID, targetId);
        event.addValue("title", "Акция");
        EventBus.getDefault().post(event);
    }

    /**
     * Picks the title: the poll title for "poll", the notification title for
     * "customerNotification" and the news title otherwise. For example "communication" gets the
     * news title and url "communications". The place id is forwarded with the event.
     */
    private void parseData(String notificationType, String eventId, String placeId) {
        String title = notificationType.equals("poll") ? "Опрос" : "Новость";
        if (notificationType.equals("customerNotification")) title = "Уведомление";
        if (notificationType.equals("promotion")) title = "Акция";
        String url = makeUrl(notificationType);

        BusEvent event = new BusEvent(BusEventType.OPEN_NEWS);
        event.addValue("url", url);
        event.addValue(TARGET_ID, eventId);
        event.addValue("placeId", placeId);
        event.addValue("title", title);

        EventBus.getDefault().post(event);
    }

    /**
     * Adds "s" to the three directions whose url form is plural: "poll" becomes "polls" and
     * "communication" becomes "communications", while "news" and every other direction are
     * returned as given.
     */
    private String makeUrl(String direction) {
        return (direction.equals("poll") || direction.equals("customerNotification") || direction.equals("communication"))
                ? direction + "s"
                : direction;
    }
}
