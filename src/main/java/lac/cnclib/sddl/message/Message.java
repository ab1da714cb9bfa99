package lac.cnclib.sddl.message;

import java.io.Serializable;

/**
 * What a node connection sends and its listeners receive: a content object, which travels as its
 * Java serialization inside a {@link ClientLibProtocol.ClientLibMessage}.
 */
public abstract class Message {

	/**
	 * Must not be null when sent: Serialization.toProtocolMessage reads its class.
	 */
	private Serializable contentObject;

	public Serializable getContentObject() {
		return contentObject;
	}

	public void setContentObject(Serializable contentObject) {
		this.contentObject = contentObject;
	}
}
