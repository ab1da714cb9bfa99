package lac.cnet.sddl.objects;

import java.io.Serializable;

/**
 * The base of the objects that travel over the {@link lac.cnet.sddl.udi.core.SddlLayer}.
 */
public abstract class ApplicationObject implements Serializable {

	/**
	 * Objects travel as Java serialization, so writer and reader need the same classes and
	 * serialVersionUIDs.
	 */
	private static final long serialVersionUID = 3270853389232717561L;
}
