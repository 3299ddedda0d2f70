/*
 * Carries an address change between screens: a sender sets the type and, for a picked address, its
 * id, name, phone and address; a receiver reads them back through the getters.
 */
package com.lanrazo.taozhemai.model.eventBus;

/**
 * 收货地址变化: type 1 = the address list changed, type 2 = an address was picked (id, name, phone, address).
 */
public class AddressEventMessage {

    /**
     * Type 1 needs none of the address fields, and any the sender leaves unset read as 0 or null.
     */
    private int type;
    private int id;
    private String name;
    private String phone;
    private String address;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
