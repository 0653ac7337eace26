/*
 * Hosts the main screen, which swaps a list fragment and a settings fragment into one content
 * container as tabs change. onCreate chooses and stores a theme before inflating the layout and
 * reuses fragments the fragment manager still holds. It then selects the starting tab from the
 * intent, loads a banner ad and registers an event receiver. It may also show a rating dialog,
 * based on launch counts and dates kept in preferences. Selecting a tab, whether by the user or by
 * onNewIntent, reaches showFragment through onTabSelected. Receiver events refresh the list or
 * close the screen, and the receiver is unregistered in onEvent or onDestroy, whichever comes
 * first.
 */
package com.jallevio.garakuta.screenrecorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rating.RateAppConfig;
import rating.RateCancelListener;
import rating.RateDismissListener;
import rating.RateKeyListener;
import rating.RateNegativeListener;
import rating.RatePositiveListener;

import app.recorder.RecordedListFragment;
import app.recorder.SettingsFragment;

import theme.ThemeOption;

import util.MenuActionResolver;

public class ActivityMain extends AppCompatActivity implements TabLayout.OnTabSelectedListener, EventReceiver.EventListener {

    /**
     * Home画面。保存したデータの一覧を表示する。
     */

    public SettingsFragment settingsFragment;
    /**
     * Reassigned in onCreate to the fragment the manager already holds when one exists, so onEvent
     * and the Back key talk to the fragment on screen.
     */
    public RecordedListFragment listFragment;

    // テーマの情報
    public ThemeOption currentTheme;

    /**
     * Set to null once unregistered, so onEvent and onDestroy unregister it at most once between
     * them.
     */
    public EventReceiver receiver;

    @Override
    public void onEvent(long event) {
        // Event 8 redraws the list and its empty message when the fragment and its adapter exist.
        // Event 9 unregisters the receiver and closes the screen. Other values are ignored.
        switch((int)event){
            case 8:
                if(listFragment != null){
                    if(listFragment.adapter != null){
                        listFragment.adapter.mObservable.notifyChanged();
                    }
                    listFragment.updateEmptyMessage();
                }
                break;
            case 9:
                if(receiver != null){
                    receiver.unregister();
                    receiver = null;
                }
                finish();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position 0 becomes item id 1 and position 1 becomes item id 2. Any other position
        // returns without changing the fragment.
        int i = 1;
        switch(tab.position){
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            default:
                return;
        }
        showFragment(i);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // テーマIDの保持
        Bundle extras = getIntent().getExtras();
        // A theme passed in the intent wins and is saved with commit, so it is stored before the
        // method goes on. Without one, the stored style id is looked up below.
        if (extras == null) {
            currentTheme = null;
        } else {
            currentTheme = (ThemeOption) extras.getSerializable("KEY_ARG_CURRENT_THEME");
            if(currentTheme != null) {
                //テーマをユーザーデフォルトへ登録
                int styleId = currentTheme.styleResId;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("current_theme", styleId);
                editor.commit();
            }
        }

        // テーマを設定する
        if(currentTheme == null){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // AppTheme_Blue is the style id used when no theme has been stored yet.
            int persistStyleId = prefs.getInt("current_theme", R.style.AppTheme_Blue);
            // Fills the shared theme list with the nine known themes on first use, so the stored
            // id can be matched against each theme's styleResId.
            if (ThemeOption.ALL_THEMES == null) {
                ThemeOption.ALL_THEMES = new ArrayList<>();
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_1);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_2);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_3);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_4);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_5);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_6);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_7);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_8);
                ThemeOption.ALL_THEMES.add(ThemeOption.THEME_9);
            }
            final List<ThemeOption> styles = ThemeOption.ALL_THEMES;
            ThemeOption selectedTheme = null;
            for (int i = 0; i < styles.size(); i++) {
                if (styles.get(i).styleResId == persistStyleId) {
                    selectedTheme = styles.get(i);
                    break;
                }
            }
            //一致しないスタイルである場合、取得できない。
            currentTheme = selectedTheme;
            // An id matching none of the nine themes leaves selectedTheme null, and THEME_6 is
            // used instead.
            if(currentTheme == null){
                currentTheme = ThemeOption.THEME_6;
            }
        }

        //テーマを設定する。
        setTheme(currentTheme.styleResId);

        extras = getIntent().getExtras();

        // setTheme has to run before super.onCreate and setContentView, so the inflated views pick
        // up the chosen theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //設定画面を再取得
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After re-creation, the fragment manager still holds the fragments that showFragment
        // added under these tags. Reusing them avoids duplicates, and new ones are made only when
        // none is found.
        settingsFragment = (SettingsFragment) fragmentManager.findFragmentByTag("FRAGMENT_SETTINGS");
        listFragment = (RecordedListFragment) fragmentManager.findFragmentByTag("FRAGMENT_LIST");
        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
        }
        settingsFragment.setRetainInstance(true);
        if (listFragment == null) {
            listFragment = new RecordedListFragment();
        }

        Toolbar toolbar = findViewById(R.id.activity_home_toolbar);
        getDelegate().setSupportActionBar(toolbar);

        int startupTabIndex = 0;
        if (extras != null) {
            // getInt returns 0 when the key is absent, so an intent without a tab index opens the
            // first tab.
            startupTabIndex = extras.getInt("KEY_ARG_TAB");
        }

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // タブ選択リスナーを一度だけ登録する
        if (!tabLayout.selectedListeners.contains(ActivityMain.this)) {
            tabLayout.selectedListeners.add(ActivityMain.this);
        }
        // select only notifies listeners when the selection changes, so a start on tab 1 reaches
        // showFragment through onTabSelected, while tab 0 is handled just below.
        TabLayout.Tab tab = tabLayout.getTabAt(startupTabIndex);
        if (tab != null) {
            tab.select();
        }
        // 先頭タブは選択済みで通知されないため、ここで表示する
        if (startupTabIndex == 0) {
            switch (startupTabIndex) {
                case 0:
                    showFragment(1);
                    break;
                case 1:
                    showFragment(2);
                    break;
            }
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build(); // リクエストの作成
        mAdView.loadAd(adRequest); // 広告の読み込み


        receiver = new EventReceiver(ActivityMain.this, this);

        //Rate This App-------------------------
        RateAppConfig.config = new RateAppConfig.RateConfig(3, 5);

        // Get Shared Preferences
        SharedPreferences mTprefs = getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);

        // Get Editor
        SharedPreferences.Editor editor = mTprefs.edit();

        // Check if Install Date is set or is 0
        if (mTprefs.getLong("rta_install_date", 0) == 0) {
            // Set Install Date
            Date now = new Date();

            PackageManager manager = this.getPackageManager();

            try {
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                now = new Date(info.firstInstallTime); // 初回インストール日
            } catch (PackageManager.NameNotFoundException e) {
                // 情報取得できなければNow
                e.printStackTrace();
            }

            editor.putLong("rta_install_date", now.getTime());
        }

        // The count rises on every onCreate, including re-creation after a configuration change.
        editor.putInt("rta_launch_times", mTprefs.getInt("rta_launch_times", 0) + 1);

        // apply updates the in-memory preferences at once, so the reads below already see the new
        // install date and launch count before the disk write finishes.
        editor.apply();

        // Initialise RateThisApp轄のグローバル変数へ転送
        RateAppConfig.installDate = new Date(mTprefs.getLong("rta_install_date", 0));
        RateAppConfig.launchTimes = mTprefs.getInt("rta_launch_times", 0);
        RateAppConfig.optOut = mTprefs.getBoolean("rta_opt_out", false);
        // An ask-later date that was never stored reads as 0, the epoch, so its condition below
        // holds until a date is saved.
        RateAppConfig.askLaterDate = new Date(mTprefs.getLong("rta_ask_later_date", 0));

        boolean shouldShow = false;

        // オプトアウト済みなら表示しない
        if (RateAppConfig.optOut) {
        } else {

            // Enough launches shows the dialog, and so does enough days both since install and
            // since the last ask-later; opting out blocks both. For example, with a minimum of 10
            // days, an app installed 12 days ago with no ask-later date passes the second branch
            // even below the launch minimum.
            if (RateAppConfig.launchTimes >= RateAppConfig.config.minLaunches) {
                shouldShow = true;
            } else {

                // 最低起動日数を取得し、今日からさかのぼる
                long threshold = TimeUnit.DAYS.toMillis(RateAppConfig.config.minDays); // ms

                if (new Date().getTime() - RateAppConfig.installDate.getTime() >= threshold
                        && new Date().getTime() - RateAppConfig.askLaterDate.getTime() >= threshold) {

                    shouldShow = true;
                }
            }
        }

        if (shouldShow) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            WeakReference<AlertDialog> dialogRef = RateAppConfig.dialogRef;
            // A dialog still held by the shared weak reference stops a second one, for example
            // when onCreate runs again while it is showing. The weak reference does not keep a
            // closed dialog in memory.
            if(dialogRef == null || dialogRef.get() == null) {
                builder.P.mTitle = builder.P.mContext.getText(R.string.rta_dialog_title);
                builder.P.mMessage = builder.P.mContext.getText(R.string.rta_dialog_message);
                builder.P.mCancelable = true;

                builder.P.mPositiveButtonListener = new RatePositiveListener(this);
                builder.P.mPositiveButtonText = builder.P.mContext.getText(R.string.rta_dialog_ok);

                builder.P.mNeutralButtonListener = new RateCancelListener(this);
                builder.P.mNeutralButtonText = builder.P.mContext.getText(R.string.rta_dialog_cancel);

                builder.P.mNegativeButtonListener = new RateNegativeListener(this);
                builder.P.mNegativeButtonText = builder.P.mContext.getText(R.string.rta_dialog_no);

                builder.P.mOnDismissListener = new RateDismissListener(this);

                builder.P.mOnKeyListener = new RateKeyListener();

                AlertDialog dialog = builder.create();

                dialog.show();

                // Saved after show, so the next check finds the live dialog.
                RateAppConfig.dialogRef = new WeakReference<>(dialog);
            }
        }
        //--------------------------------------
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                TabLayout tabLayout = findViewById(R.id.tabLayout);
                // Returning true consumes the key, so on the first tab Back only closes the screen
                // through the default handling when exitEditMode reports it had nothing to leave.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    //編集モードの場合、外す。それ以外の場合、Backで終了する
                    if(listFragment.exitEditMode()){
                        //選択状態を解除したら、Backキーの処理を終了する
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *  Fragmentを張り替える
     *
     * @param itemId 1: 一覧, 2: 設定
     */
    public void showFragment(int itemId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // The resolved value 1 places the settings fragment and 0 places the list fragment. The
        // tags given here are the ones onCreate looks up after re-creation.
        switch (MenuActionResolver.resolve(itemId)) {
            case 1:
                transaction.replace(R.id.content, settingsFragment,"FRAGMENT_SETTINGS");
                break;

            case 0:
                transaction.replace(R.id.content, listFragment,"FRAGMENT_LIST");
                break;
        }
        transaction.commit();
    }

    public static Intent createIntent(Context context, ThemeOption currentTheme, int tabIndex){
        Intent intent = new Intent(context, ActivityMain.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A newly built Intent has no extras, so a fresh Bundle is made here.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("KEY_ARG_TAB", tabIndex);
        // currentTheme may be null, and onCreate then falls back to the stored theme.
        extras.putSerializable("KEY_ARG_CURRENT_THEME", currentTheme);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when event 9 has already unregistered the receiver.
        if(receiver != null){
            receiver.unregister();
            receiver = null;
        }
    }

    /**
     * 指定されたタブを選択する。
     *
     * @param intent The new intent that was started for the activity.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Only the tab index is read here. onCreate does not run for a new intent, so a theme
        // passed with it is not applied.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing index reads as 0 and selects the first tab. Selecting the tab that is
            // already selected does not swap the fragment.
            int startupTabIndex = extras.getInt("KEY_ARG_TAB");
            TabLayout tabLayout = findViewById(R.id.tabLayout);
            final TabLayout.Tab tab = tabLayout.getTabAt(startupTabIndex);
            if (tab != null) {
                tab.select();
            }
        }
    }

}
