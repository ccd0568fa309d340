/*
 * Holds a username and password as plain strings; both start null and are stored exactly as given
 * to the setters.
 */
package telnelor.model;

public class Credentials {

    private String password;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
