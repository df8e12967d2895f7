/*
 * Loads and saves the cars assigned to a user's parking places, and loads the user's cars,
 * delivering each answer on the main thread to the listener. The places come from the
 * application's current User when the interactor is built. currentPlace is the first parking
 * place, or, when there are none, the user place that matches the current place and building.
 * loadData works on currentPlace, while the position-based methods index parkingPlaces and label
 * each answer with that place's address and ids before passing it on. A failed save reports its
 * message and reloads the same position.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.ParkingUpdateData;
import ru.talneren.superdom.data.http.model.response.data.CarsData;
import ru.talneren.superdom.data.http.model.response.data.CurrentCustomerPlaceData;
import ru.talneren.superdom.data.http.model.response.data.ParkingData;
import ru.talneren.superdom.data.http.model.response.item.UserCarItem;
import ru.talneren.superdom.data.http.repository.boundary.CarsRepository;
import ru.talneren.superdom.data.http.repository.boundary.ParkingRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ParkingInteractor;
import ru.talneren.superdom.domain.listener.ParkingListener;

public class ParkingInteractorImpl extends BaseInteractor<ParkingListener> implements ParkingInteractor {

    private final ParkingRepository parkingRepository;
    private final CarsRepository carsRepository;
    /**
     * Snapshot of the user's parking places, taken in the constructor. The positions that callers
     * pass in index this list.
     */
    private List<CurrentCustomerPlaceData> parkingPlaces;
    /**
     * Place that loadData works on. loadDataForPosition replaces it with the place at the given
     * position.
     */
    private CurrentCustomerPlaceData currentPlace;

    public ParkingInteractorImpl(ParkingRepository parkingRepository, CarsRepository carsRepository) {
        this.parkingRepository = parkingRepository;
        this.carsRepository = carsRepository;

        final User user = MyApplication.getInstance().getUser();
        parkingPlaces = user.getParkingPlaces();

        // With no parking places, the first user place whose place id and building id both equal
        // the user's current ones is taken. Otherwise the first parking place is used.
        if (parkingPlaces.isEmpty()) {
            for (int i = 0; i < user.getUserPlaces().size(); i++) {
                if (user.getCurrentPlace().equals(user.getUserPlaces().get(i).getPlaceId())
                        && user.getCurrentBuilding().equals(user.getUserPlaces().get(i).getBuildingId())){
                    currentPlace = user.getUserPlaces().get(i);
                    break;
                }
            }
        }else currentPlace = parkingPlaces.get(0);
    }

    @Override
    public void loadData() {
        disposable.add(parkingRepository.getParkingData(currentPlace.getPlaceId(), currentPlace.getBuildingId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::completeLoadData,
                        this::loadingError
                )
        );
    }

    @Override
    public void loadDataForPosition(int position) {
       // currentPlace moves to this position, so a later loadData reloads this same place.
       currentPlace = parkingPlaces.get(position);

        disposable.add(parkingRepository.getParkingData(currentPlace.getPlaceId(), currentPlace.getBuildingId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        parkingDataBaseResponse -> completeLoadDataForPosition(parkingDataBaseResponse, position),
                        throwable -> loadingErrorForPosition(throwable, position)
                )
        );
    }

    /**
     * The place is read from parkingPlaces by position rather than from currentPlace, so answers
     * for different positions each get their own place's labels. Both loading and saving a
     * position end here.
     */
    private void completeLoadDataForPosition(BaseResponse<ParkingData> parkingDataBaseResponse, int position) {
        // The response is labelled with the address and ids of the place at the requested position.
        CurrentCustomerPlaceData place = parkingPlaces.get(position);
        parkingDataBaseResponse.getData().setAddressTitle(place.getAddress());
        parkingDataBaseResponse.getData().setPlaceId(place.getPlaceId());
        parkingDataBaseResponse.getData().setBuildingId(place.getBuildingId());
        listener.onDataForPosition(parkingDataBaseResponse.getData(), position);
    }

    private void loadingErrorForPosition(Throwable throwable, int position){
        listener.onErrorForPosition(getErrorTitle(throwable), getErrorMessage(throwable), position);
    }

    /**
     * Labels the answer with currentPlace as it stands when the answer arrives, and passes the
     * number of parking places along with the data.
     */
    private void completeLoadData(BaseResponse<ParkingData> response) {
        response.getData().setAddressTitle(currentPlace.getAddress());
        response.getData().setPlaceId(currentPlace.getPlaceId());
        response.getData().setBuildingId(currentPlace.getBuildingId());
        listener.onData(response.getData(), parkingPlaces.size());

    }

    private void loadingError(Throwable throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    @Override
    public void loadCars(String placeId, String buildingId) {
        // Results and errors go to the cars-specific listener calls rather than onData or
        // onLoadingError. The repository is given null as its only argument.
        disposable.add(
                carsRepository.getCars(null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::completeLoadCars,
                                this::errorLoadCars
                        )

        );
    }

    private void completeLoadCars(BaseResponse<CarsData> response) {
        listener.onCarsData(response.getData());
    }

    private void errorLoadCars(Throwable throwable) {
        listener.onCarsError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    @Override
    public void setDataForPosition(ArrayList<UserCarItem> cars, int position) {

        // Only the car ids are sent, in list order, with duplicates kept. An empty list sends an
        // empty id list.
        ArrayList<Integer> allCarId = new ArrayList<>();
        for (UserCarItem item: cars) {
            allCarId.add(item.getId());
        }

        // The place is taken from the list at this position. currentPlace is not changed here.
        disposable.add(parkingRepository.setParkingData(parkingPlaces.get(position).getPlaceId(),
                parkingPlaces.get(position).getBuildingId(),
                new ParkingUpdateData(allCarId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        parkingDataBaseResponse -> completeLoadDataForPosition(parkingDataBaseResponse, position),
                        throwable -> errorSetData(throwable, position)
                )
        );
    }

    /**
     * Only the message is reported. The position is then loaded again through loadDataForPosition,
     * which also moves currentPlace to it.
     */
    private void errorSetData(Throwable throwable, int position){
        listener.onErrorSetData(getErrorMessage(throwable));
        loadDataForPosition(position);
    }
}
