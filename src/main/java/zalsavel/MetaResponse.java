package zalsavel;

/**
 * An answer of the app's API in its envelope {"code": 0, "data": ...}: code 0 is success and data
 * the result as Gson reads it without a type (an object as a Map, a list, a string or a number).
 */
public class MetaResponse {
    public int code;
    public Object data;
}
