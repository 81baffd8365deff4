package app.bean;

/**
 * WeChat pay's answer, posted on EventBus by WxPayHelper: code 1 paid, 2 cancelled, 0 failed,
 * with the message to show.
 */
public class WxPayResult {
    public int code;
    public String message;

    public WxPayResult(int code, String message){
        this.code = code;
        this.message = message;
    }
}
