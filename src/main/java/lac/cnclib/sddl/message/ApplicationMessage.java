package lac.cnclib.sddl.message;

/**
 * A message of the application, sent with the msgType APPLICATION.
 */
public class ApplicationMessage extends Message {
}
