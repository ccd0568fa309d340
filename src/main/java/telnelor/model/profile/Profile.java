/*
 * Holds one contact profile: first and last name, company, title, email, phone, mobile, fax,
 * address, website, url, notes, status, description, keywords, a count and an untyped item list.
 * Values are stored exactly as passed, with no validation, and each string stays null until it is
 * assigned.
 */
package telnelor.model.profile;

import java.util.ArrayList;

public class Profile {
private String status;
private String website;
private String description;
private String title;
private String email;
private String address;
private String firstName;
private String company;
private String phone;
private String lastName;
private String mobile;
private String fax;
private String notes;

/**
 * Defaults to 0 until setCount is called; no bounds are enforced.
 */
private int count;

/**
 * Raw list, so element types are not checked; setItems stores the caller's list by reference, so
 * the caller's later edits are visible here.
 */
private ArrayList items;
private String url;
public String getTitle() {
return title;
}
public void setCount(int count) {
this.count = count;
}
public void setAddress(String address) {
this.address = address;
}
public void setItems(ArrayList items) {
this.items = items;
}
public String getDescription() {
return description;
}
public void setWebsite(String website) {
this.website = website;
}
public String getKeywords() {
return keywords;
}
public void setFax(String fax) {
this.fax = fax;
}
public String getUrl() {
return url;
}
public void setMobile(String mobile) {
this.mobile = mobile;
}
public String getAddress() {
return address;
}
public void setPhone(String notes) {
    	this.notes = notes;
    	}
public void setNotes(String phone) {
    	this.phone = phone;
    	}
public int getCount() {
return count;
}
public void setCompany(String company) {
this.company = company;
}
public String getWebsite() {
return website;
}
public String getFax() {
return fax;
}
public void setFirstName(String firstName) {
this.firstName = firstName;
}
public String getMobile() {
return mobile;
}
public void setEmail(String email) {
this.email = email;
}
public String getNotes() {
return notes;
}
public String getStatus() {
return status;
}
public String getPhone() {
return phone;
}
public String getCompany() {
return company;
}
public String getFirstName() {
return firstName;
}
public String getLastName() {
return lastName;
}
public String getEmail() {
return email;
}
/**
 * Declared after the getter that reads it; Java allows a method to use a field declared further
 * down in the class body.
 */
private String keywords;

}
