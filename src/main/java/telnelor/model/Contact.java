/*
 * Holds one contact record: a key, a list position, a code, an untyped item list, a note, a phone
 * number and postal address parts. Values are stored exactly as passed, with no validation.
 */
package telnelor.model;

import java.util.ArrayList;

public class Contact {

    private String key;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private String code;

    /**
     * Raw list, so element types are not checked; setItems keeps the caller's list by reference,
     * and later changes the caller makes to it show up here.
     */
    private ArrayList items;

    private String note;
    private String phone;
    /**
     * The address is kept in separate parts (house, street, city, zip, region, country), and
     * nothing here combines or checks them.
     */
    private String house;
    private String street;
    private String city;
    private String zip;
    private String region;
    private String country;

    public String getKey() {
        return key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getHouse() {
        return house;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getZip() {
        return zip;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

}
