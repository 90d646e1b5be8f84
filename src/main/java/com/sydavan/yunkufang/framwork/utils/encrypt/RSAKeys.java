/*
 * Holds a fixed RSA private and public key as string constants, returned unchanged by two static
 * getters for RSAEncryptUtil to load.
 */
package com.sydavan.yunkufang.framwork.utils.encrypt;

public class RSAKeys {

    private static final String privateKey = "YOUR_RSA_PRIVATE_KEY";


    private static final String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMjjY8lN7vKGnQxvR7yrDCU27UeKn5B8GJTU0wdb2d+WI0SmufXUFIncTozvDPVtr6WrR1t3zmpt7bmQtOUYvvsCAwEAAQ==";

    public  static String getPublickey(){
        return publicKey;
    }

    public  static String getPrivatekey(){
        return privateKey;
    }

}
