/*
 * Shows the user's sound effects as a one-column list and lets the user pick one. The list is
 * copied from the application; if it is empty, a default entry is built, stored through
 * RealmStore, and the application is notified. Tapping an item plays its sound. If the item was
 * not already chosen, the tap also moves the chosen flag to it, saves the choice and updates the
 * application's sound path. The RealmStore opened in initContent is closed in onDestroy.
 */
package com.lanrazo.taozhemai.ui.activity.mine;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import utils.CommonUtils;

import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.SoundEffectBeanRealm;

import db.RealmStore;

import recycler.OnItemClickListener;
import recycler.ViewHolder;

import session.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/**
 * desc: 选择声效
 */
public class SoundEffectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_list)
    public TempRefreshRecyclerView rvList;

    /**
     * A local copy that the adapter renders; the click handler changes the chosen flags of its
     * items in place.
     */
    public List<SoundEffectBeanRealm> soundEffects;
    /**
     * Created in initContent. The empty-list branch of initData and every item click depend on it
     * already existing.
     */
    public RealmStore dbUtil;
    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ll_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        soundEffects = new ArrayList<>();
        soundEffects.addAll(JuApplication.getInstance().getSoundEffectList());

        if(CommonUtils.isListEmpty(soundEffects)){
            // The default entry gets id 0, the current alias, a bundled raw sound and the chosen
            // flag, so the list shown is never empty.
            SoundEffectBeanRealm m = new SoundEffectBeanRealm();
            m.setId(0L);
            m.setAlias(UserPreferences.getAlias());
            m.setName("默认");
            m.setSoundPath(R.raw.msg_noice);
            m.setIsChoose(true);
            soundEffects.add(m);
            dbUtil.insert(soundEffects);
            // Called only after the insert has stored the default row.
            JuApplication.getInstance().setSoundEffectList();
        }

        // A staggered grid with a span count of 1 lays items out as a single vertical column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initRecyclerView();
    }

    @Override
    public void initTitle() {
        tv_title.setText(getString(R.string.choose_sound_effect));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.a_sound_effect);
        dbUtil = new RealmStore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dbUtil != null) {
            dbUtil.destroyUtil();
        }
    }

    //初始化列表
    public final void initRecyclerView() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<SoundEffectBeanRealm>(this, R.layout.item_sound_effect, soundEffects) {


            @Override
            public void bindItemValues(final ViewHolder holder, SoundEffectBeanRealm item) {
                holder.setText(R.id.tv_sound, item.getName());
                // The check icon is visible only on the item whose chosen flag is set.
                holder.setVisible(R.id.iv_choose, item.getIsChoose());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<SoundEffectBeanRealm>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SoundEffectBeanRealm item, int position) {
                // The sound plays on every tap. A tap on the item that is already chosen then
                // returns without any write.
                playSound(item.getSoundPath());
                if(item.getIsChoose()) {
                    return;
                }
                // Only the item whose id matches the tapped item gets the flag. For example, with
                // ids 0, 1, 2 and 0 chosen, tapping 2 leaves 0 and 1 false and 2 true.
                for(SoundEffectBeanRealm realm : soundEffects) {
                    realm.setIsChoose(realm.getId().equals(item.getId()));
                }
                dbUtil.updateChooseSoundEffect(item.getId());
                JuApplication.getInstance().setSoundPath(item.getSoundPath(), dbUtil);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SoundEffectBeanRealm item, int position) {
                return false;
            }
        });
        rvList.setAdapter(adapter);
    }

    //播放音效
    public final void playSound(int path){
        // create() returns a player that is already prepared for the raw resource id, so start()
        // can be called directly. Each tap makes a new player, which the completion listener
        // releases once playback ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), path);
        mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
            mediaPlayer.release();
        });
        mediaPlayer.start();
    }
}
