package lac.cnet.sddl.udi.core;

/**
 * Creates the {@link SddlLayer} of a DDS vendor.
 */
public class UniversalDDSLayerFactory {

	public enum SupportedDDSVendors {
		RTI
	}

	public static SddlLayer getInstance(SupportedDDSVendors vendor) {
		switch (vendor) {
		case RTI:
			// Each call creates a new layer with its own participant.
			return new RTISddlLayer();
		// A null vendor throws NullPointerException at the switch, not this.
		default:
			throw new IllegalArgumentException("Unsupported DDS vendor: " + vendor);
		}
	}
}
