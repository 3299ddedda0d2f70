package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * The template every screen's onCreate runs. A screen sets its content view in one of the
 * Bundle hooks (each screen overrides exactly one of them, under the name its file uses), then
 * its views are bound from its _ViewBinding class, and the no-argument hooks follow: title,
 * presenter, listeners, views, data. Every hook is empty here, so a screen overrides only the
 * ones it needs.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout hooks: these call setContentView and read the intent's extras.
        initLayout(savedInstanceState);
        initContentView(savedInstanceState);
        initContent(savedInstanceState);
        setupContent(savedInstanceState);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        initParams(savedInstanceState);
        initViewAndParams(savedInstanceState);
        createView(savedInstanceState);
        setLayout(savedInstanceState);
        onActivityCreate(savedInstanceState);
        onCreate3(savedInstanceState);
        // The fields the hooks below touch are bound once the content view is set. They stay
        // bound until the screen is gone, since some onDestroy overrides still touch them.
        ButterKnife.bind(this);
        initTitle();
        initTitles();
        showTitle();
        updateTitle();
        updateViewState();
        initViewVisibility();
        // Some screens create their presenter in the listener hook, and views and data
        // use the presenter, so presenter and listeners come before views and data.
        initPresenter();
        initRequest();
        observeEvents();
        initListener();
        initListeners();
        initCallback();
        initLoader();
        initView();
        initViews();
        initList();
        setupViews();
        hideReceivePanel();
        initSwitchStates();
        initData();
        setupChat();
        loadData();
        loadSettings();
        loadTransfer();
        bindData();
        doNothing();
    }

    public void initLayout(Bundle savedInstanceState) {
    }

    public void initContentView(Bundle savedInstanceState) {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initParams(Bundle bundle) {
    }

    public void initViewAndParams(Bundle savedInstanceState) {
    }

    public void createView(Bundle savedInstanceState) {
    }

    public void setLayout(Bundle savedInstanceState) {
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    /** ChatActivity's layout hook. */
    public void onCreate3(Bundle savedInstanceState) {
    }

    public void initTitle() {
    }

    public void initTitles() {
    }

    public void showTitle() {
    }

    public void updateViewState() {
    }

    public void initViewVisibility() {
    }

    public void initPresenter() {
    }

    public void initRequest() {
    }

    public void observeEvents() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initCallback() {
    }

    public void initLoader() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initList() {
    }

    public void setupViews() {
    }

    public void hideReceivePanel() {
    }

    public void initSwitchStates() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadSettings() {
    }

    public void loadTransfer() {
    }

    public void bindData() {
    }

    public void doNothing() {
    }

    public void updateTitle() {
    }

    public void setupChat() {
    }
}
