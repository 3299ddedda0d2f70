/*
 * Describes one selectable sound effect as a Realm row. Each row has a Long primary key, an
 * indexed alias, a display name, an int that refers to the sound, and a flag for whether it is
 * chosen. Getters and setters forward to the realmGet$/realmSet$ accessors, which use the plain
 * fields unless Realm's managed proxy overrides them.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.com_lanrazo_taozhemai_model_realm_SoundEffectBeanRealmRealmProxyInterface;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class SoundEffectBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_SoundEffectBeanRealmRealmProxyInterface {
    /**
     * Realm does not generate this key, so each row needs a distinct id set before saving. As a
     * boxed Long it is null on a new instance.
     */
    @PrimaryKey
    private Long id ;
    @Index
    private String alias ;
    private String name ;
    /**
     * An int, not a file path string. A new instance holds 0, and nothing here checks that the
     * value refers to an existing sound.
     */
    private int soundPath ;
    /**
     * Each row carries its own flag, and nothing in the class ensures only one effect is chosen;
     * setting one row true leaves the others unchanged.
     */
    private boolean isChoose ;

    public SoundEffectBeanRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public boolean getIsChoose() {
        return realmGet$isChoose();
    }

    public void setIsChoose(boolean choose) {
        realmSet$isChoose(choose);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getSoundPath() {
        return realmGet$soundPath();
    }

    public void setSoundPath(int soundPath) {
        realmSet$soundPath(soundPath);
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$isChoose() {
        return isChoose;
    }

    @Override
    public void realmSet$isChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$soundPath() {
        return soundPath;
    }

    @Override
    public void realmSet$soundPath(int soundPath) {
        this.soundPath = soundPath;
    }
}
