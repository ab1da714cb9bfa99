package lac.cnclib.sddl.message;

/**
 * A message of the middleware's services, sent with the msgType SERVICE.
 */
public class ServiceMessage extends Message {
}
