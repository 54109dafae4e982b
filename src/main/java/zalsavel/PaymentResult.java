package zalsavel;

/**
 * The envelope the app's own servers answer in: {"code": 0, "data": ...}. Code 0 is success, and
 * data holds the result as Gson reads it without a type (an object as a Map, a list, a string or a
 * number); any other code is an error, and data its message.
 */
public class PaymentResult {
    public int code;
    public Object data;
}
