/*
 * Wraps encoding and hashing for the scripting runtime: each public function checks for exactly
 * one argument, casts it to String and returns the transformed text tagged 0 in a FunResStruct,
 * turning failures into LangException. GetSha1 and GetMD5 delegate to getStrSha1 and stringToMD5,
 * which hash the UTF-8 bytes and render the digest as lowercase hex. The Base64 and URL pairs use
 * UTF-8 in both directions, so encoding and then decoding a string gives it back.
 */
package encryptLibrary;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class EncryptOp {
    //获取支持的方法名
    public static NativeFunStruct GetMethodsName(){
        return new NativeFunStruct().put("Encode64","参数1:待编码的字符串\r\n返回值:编码后的字符串")
                .put("Decode64","参数1:待解码的字符串\r\n返回值:解码码后的字符串")
                .put("GetSha1","参数1:待加密的字符串\r\n返回值:加密后的字符串")
                .put("GetMD5","参数1:待加密的字符串\r\n返回值:加密后的字符串")
                .put("URLEncode","参数1:待编码的字符串\r\n返回值:编码后的字符串")
                .put("URLDecode","参数1:待解码的字符串\r\n返回值:解码码后的字符串");


    }

    //URL编码
    public static FunResStruct URLEncode(ArgsStruct args) throws LangException
    {
        if (args.GetNum() == 1){
            try{
                // URLEncoder uses form encoding, so a space becomes "+" and non-ASCII characters
                // become percent-escaped UTF-8 bytes; for example, "a b" gives "a+b".
                return new FunResStruct(0,
                        URLEncoder.encode((String)args.get(0).getValue(), "UTF-8"));
            }catch (Exception e) {
                throw new LangException("URLEncode First Arg is a Str!");
            }
        }else {
            throw new LangException("URLEncode Must have one args");
        }
    }

    //URL解码
    public static FunResStruct URLDecode(ArgsStruct args) throws LangException
    {
        if (args.GetNum() == 1){
            try{
                // Reverses the form encoding and turns "+" back into a space; a malformed escape
                // such as "%zz" throws and is reported as a LangException.
                return new FunResStruct(0,
                        URLDecoder.decode((String)args.get(0).getValue(), "UTF-8"));
            }catch (Exception e) {
                throw new LangException("URLDecode First Arg is a Str!");
            }
        }else {
            throw new LangException("URLDecode Must have one args");
        }
    }
//md5加密 stringToMD5()
    public static FunResStruct GetMD5(ArgsStruct args) throws LangException
    {
        if (args.GetNum() == 1){
            try{
                return new FunResStruct(0,stringToMD5((String) args.get(0).getValue()));
            }catch (Exception e) {
                throw new LangException("GetMD5 First Arg is a Str!");
            }
        }else {
            throw new LangException("GetMD5 Must have one args");
        }
    }
//base64编码
    public static FunResStruct Encode64(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            try{
                // Encodes the UTF-8 bytes with the standard alphabet and padding, so "hi" gives
                // "aGk=".
                return new FunResStruct(0,Base64.getEncoder()
                        .encodeToString(((String) args.get(0).getValue()).getBytes("utf-8")));
            }catch (Exception e) {
                throw new LangException("Encode64 First Arg is a Str!");
            }
        }else {
            throw new LangException("Encode64 Must have one args");
        }
    }
//sha1
    public static FunResStruct GetSha1(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            try{
                return new FunResStruct(0,getStrSha1((String) args.get(0).getValue()));
            }catch (Exception e) {
                throw new LangException("GetSha1 First Arg is a Str!");
            }
        }else {
            throw new LangException("GetSha1 Must have one args");
        }
    }
    //SHA-1加密
    public static String getStrSha1(String str) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] sha1Bytes = sha.digest(str.getBytes("UTF-8"));
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < sha1Bytes.length; i++) {
                // Masking with 0xff maps a negative byte to 0..255, and values below 16 get a
                // leading zero so every byte takes two hex digits; 10 becomes "0a", giving 40
                // characters for the 20-byte digest.
                int val = sha1Bytes[i] & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the stack trace is printed and null is returned instead of an
            // exception.
            return null;
        }
    }
    //md5加密
    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, the result is an empty string rather than an
            // exception.
            return "";
        }
        // Signum 1 makes the digest read as a positive number, but toString(16) drops leading zero
        // digits, so a digest starting with byte 0x0f yields only 31 characters before the padding
        // loop.
        String md5code = new BigInteger(1, secretBytes).toString(16);
        // 左侧补0至32位
        while (md5code.length() < 32) {
            md5code = "0" + md5code;
        }
        return md5code;
    }
//base64解码
    public static FunResStruct Decode64(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            try{
                // Invalid Base64 input throws IllegalArgumentException, which the catch turns into
                // a LangException.
                return new FunResStruct(0,new String(Base64.getDecoder().decode((String) args.get(0).getValue()), "UTF-8"));
            }catch (Exception e) {
                throw new LangException("Decode64 First Arg is a Str!");
            }
        }else {
            throw new LangException("Decode64 Must have one args");
        }
    }
}
