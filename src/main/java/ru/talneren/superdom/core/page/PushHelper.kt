package ru.talneren.superdom.core.page

import ru.talneren.superdom.core.MyApplication

/** True when the push's place is none of the user's LK places, so the push is for the public zone. */
fun checkNotificationPlaceId(placeId: String): Boolean =
    MyApplication.getInstance().currentUser().userPlaces.none { it.placeId == placeId }

/** True when the push's building is none of the buildings of the user's LK places. */
fun checkNotificationBuildingId(buildingId: String): Boolean =
    MyApplication.getInstance().currentUser().userPlaces.none { it.buildingId == buildingId }
