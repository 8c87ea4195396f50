package com.norrivan.smart.database.entity;

/**
 * A saved sign-in: the account is the key, so saving it again replaces the password.
 */
public class AccountDB {

    private String account;
    private String password;

    public AccountDB(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public AccountDB() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
