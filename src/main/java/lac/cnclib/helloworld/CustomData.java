package lac.cnclib.helloworld;

import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * A caption with the name of an icon, sent by {@link HelloWorldClient} to
 * {@link HelloWorldServer}. The icon is a resource beside this class.
 */
public class CustomData implements Serializable {

	/**
	 * Both ends deserialize each other's objects, so this value must match on both.
	 */
	private static final long serialVersionUID = 4519627702139387142L;

	private String caption;
	private String iconName;

	public CustomData(String caption, String iconName) {
		this.caption = caption;
		this.iconName = iconName;
	}

	public String getCaption() {
		return caption;
	}

	public ImageIcon getIcon() {
		// getResource resolves a name without a leading "/" against this class's package.
		return new ImageIcon(CustomData.class.getResource(iconName));
	}
}
