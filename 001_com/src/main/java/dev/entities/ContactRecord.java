/*
 * Mutable JavaBean of eleven String contact fields, each null until set. Each getter and setter
 * pair forms a bean property such as firstName, so Introspector-based readers such as
 * BeanTableModel find it by that name.
 */
package dev.entities;

/**
 * The contact details edited by the contact form.
 */
public class ContactRecord {

	private String firstName;
	private String lastName;
	private String address;
	private String city;
	/**
	 * Setters store values as given, so an email, phone or zip is neither checked nor normalized
	 * here.
	 */
	private String email;
	private String phone;
	private String fax;
	private String altPhone;
	/**
	 * As a String, a zip keeps its leading zeros; for example, 02134 stays as typed.
	 */
	private String zip;
	private String state;
	private String country;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAltPhone() {
		return altPhone;
	}

	public void setAltPhone(String altPhone) {
		this.altPhone = altPhone;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
