/*
 * Provides hybrid encryption: getAeskey wraps an AES key string with an RSA public key, RSAEncrypt
 * serializes an object to JSON and AES-encrypts it with that key, and RSADecrypt reverses both
 * using the matching private key. All ciphertext crosses the API as Base64 text. Each call builds
 * its own RSAEncrypt instance, so no state is shared between calls.
 */
package com.sydavan.yunkufang.framwork.utils.encrypt;

import com.alibaba.fastjson.JSON;

public class RSAEncryptUtil {

    /**
     * @param privatekey   私钥
     * @param data         数据密文
     * @param encrypt_aeskey aeskey密文
     * @return 返回string
     */
    public static String RSADecrypt(String privatekey, String data, String encrypt_aeskey) throws Exception {
        RSAEncrypt rsaEncrypt = new RSAEncrypt();
        // The returned text is the JSON produced by RSAEncrypt, not the original object, so a
        // String "aaa" comes back as "\"aaa\"" with quotes and callers must parse it.
        try {
            // 载入私钥
            rsaEncrypt.loadPrivateKey(privatekey);
            //rsa私钥解密aeskey密文得到 aeskey
            byte[] bkey = rsaEncrypt.decrypt(rsaEncrypt.getPrivateKey(), Base64.decode(encrypt_aeskey));

            // 解密数据---- Base64解码后使用aes解密，再转成string
            return new String(AESCoder.decrypt(Base64.decode(data), bkey));
        } catch (Exception e) {
            // Any exception is printed, then replaced by a generic one without the cause attached,
            // so callers only see the message.
            e.printStackTrace();
            throw new Exception("解密失败");
        }
    }

    /**
     * @param publicKey 公钥
     * @param aeskey    aeskey明文
     * @return 加密后的aeskey
     */
    public static String getAeskey(String publicKey, String aeskey) throws Exception {

        try {
            RSAEncrypt rsaEncrypt = new RSAEncrypt();
            // 载入公钥
            rsaEncrypt.loadPublicKey(publicKey);
            // RSA加密
            byte[] tempKey = rsaEncrypt.encrypt(rsaEncrypt.getPublicKey(), aeskey.getBytes("utf-8"));
            // Base64 turns the RSA output bytes into text, which RSADecrypt decodes before using
            // the private key.
            String encryptKey = Base64.encode(tempKey);
            return encryptKey;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("获取aeskey失败");
        }
    }

    /**
     * @param obj    加密数据
     * @param aeskey aeskey
     * @return 加密后的数据
     */
    public static String RSAEncrypt(Object obj, String aeskey) throws Exception {
        try {
            // 加密数据---- 先转成 utf-8的字节集合，再使用aes加密
            String dataJsonStr = JSON.toJSONString(obj);
            // The UTF-8 bytes of aeskey are used directly as the AES key, so a 16-character ASCII
            // key gives 16 key bytes; getAeskey wraps these same bytes, which is how RSADecrypt
            // recovers a matching key.
            byte[] tempData = AESCoder.encrypt(dataJsonStr.getBytes("utf-8"), aeskey.getBytes("utf-8"));
            String encryptData = Base64.encode(tempData);
            return encryptData;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("加密失败");
        }
    }


    /**
     * Demo run that wraps a sample key, encrypts a string and decrypts it, printing each result.
     */
    public static void main(String[] args) throws Exception {

        //16位aes秘钥
        String aeskey = "YOUR_AES_KEY_16B";

        //公钥
        String publicKey = RSAKeys.getPublickey();
        //私钥
        String privateKey = RSAKeys.getPrivatekey();

        //返回加密后的aes秘钥
        String encrypt_aeskey = getAeskey(publicKey,aeskey);
        System.out.println(encrypt_aeskey);

        String data = "aaa";

        //data 加密
        String encrypt_data = RSAEncrypt(data,aeskey);
        System.err.println(encrypt_data);

        String decrypt_data = RSADecrypt(privateKey,encrypt_data,
                "ENCRYPTED_AES_KEY_PLACEHOLDER");
        System.err.println(decrypt_data);
    }

}
