// Stand-in for the Zendesk Support SDK's Request: a created ticket (no member is read).
package zendesk.support;

public class Request {
}
