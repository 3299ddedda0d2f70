package base;

/** The life cycle every presenter contract follows with its screen. */
public interface BasePresenter {
    void sendRequest();

    void onResume();

    void onStop();

    void onPause();

    void onDestroy();
}
