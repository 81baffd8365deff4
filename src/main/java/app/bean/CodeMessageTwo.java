package app.bean;

/**
 * Same shape as CodeMessage, but a distinct type.
 */
public class CodeMessageTwo {
    public int code;
    public String message;

    public CodeMessageTwo(int code, String message){
        this.code = code;
        this.message = message;
    }
}
