/*
 * Single shared instance that loads the native binding library, reports the host operating system
 * and converts network-order ints to host order. loadNativeLibraries loads the library once,
 * through loadNativeLibrary. loadNativeLibrary tries a debug and a release file name in an order
 * chosen by isDebug. On failure it prints a path hint that depends on getArchitecture.
 * networkToHost calls the native byte-order query, so it needs the library loaded first; an
 * unlinked native method throws UnsatisfiedLinkError.
 */
package com.lornevex.dds.util;

public final class NativeInterface {

    /**
     * Closed set of operating-system constants. The constructor is private, so only these five
     * instances exist, and code compares them with == as loadNativeLibrary does. OTHER uses
     * ordinal 100, not 4.
     */
    public static final class Architecture extends Enum {

        // -----------------------------------------------------------------------
        // Public Static Fields
        // -----------------------------------------------------------------------

        /**
         * Windows.
         */
        public static final Architecture WINDOWS = new Architecture(0, "Windows");

        /**
         * Sun Solaris.
         */
        public static final Architecture SOLARIS = new Architecture(1, "Solaris");

        /**
         * Linux.
         */
        public static final Architecture LINUX = new Architecture(2, "Linux");

        /**
         * Lynx.
         */
        public static final Architecture LYNX = new Architecture(3, "Lynx");

        /**
         * Other.
         */
        public static final Architecture OTHER =
            new Architecture(100, "your operating system");

        // -----------------------------------------------------------------------
        // Private Methods
        // -----------------------------------------------------------------------

        private Architecture(int ordinal, String name) {
            // The constructor takes (ordinal, name) but passes them to the base class as (name,
            // ordinal).
            super(name, ordinal);
        }

        // -----------------------------------------------------------------------
        // Private Fields
        // -----------------------------------------------------------------------

        /**
         * For serialization purpose.
         */
        private static final long serialVersionUID = 1199799835817653239L;

    }

    // -------------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------------

    public static NativeInterface getInstance() {
        // Returns the instance created eagerly when the class is initialised, so no locking is
        // needed here.
        return _instance;
    }

    /**
     * Loads the native Java binding library, once.
     */
    public synchronized void loadNativeLibraries() {
        // The flag is set only after loadNativeLibrary returns. A failed load throws before that
        // point, so the flag stays false and a later call tries again.
        if (_allLibsLoaded) {
            return;
        }

        loadNativeLibrary(NDDS_LIB_NAME);

        _allLibsLoaded = true;
    }

    /**
     * The debug name is the base name plus 'd', for example "nddsjava" gives "nddsjavad". In debug
     * mode the debug file is tried first, otherwise the release file is tried first. The first
     * name that loads ends the method.
     */
    public synchronized void loadNativeLibrary(String libraryName) {
        String debugLibName = libraryName + 'd';
        String[] libraryNames;
        if (isDebug()) {
            libraryNames = new String[] {
                debugLibName, libraryName};
        } else {
            libraryNames = new String[] {
                libraryName, debugLibName};
        }

        // Only the first error is kept, which belongs to the preferred name, so both the message
        // and the rethrown error refer to that file.
        UnsatisfiedLinkError firstError = null;
        for (int i = 0; i < libraryNames.length; ++i) {
            try {
                System.loadLibrary(libraryNames[i]);
                return;
            } catch (UnsatisfiedLinkError e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        // This is reached only when every name failed. System.mapLibraryName turns the preferred
        // name into the platform file name, such as "libnddsjava.so" on Linux or "nddsjava.dll" on
        // Windows.
        if (firstError != null) {
            String libname = System.mapLibraryName(libraryNames[0]);
            Architecture architecture = getArchitecture();

            System.err.println(
                "The library " + libname + " could not be loaded by " +
                architecture.name() + ".");
            // Solaris, Linux and Lynx get the LD_LIBRARY_PATH hint and Windows gets the Path hint.
            // OTHER gets no hint.
            if ((architecture == Architecture.SOLARIS) || 
                (architecture == Architecture.LINUX) || 
                (architecture == Architecture.LYNX)) {
                System.err.println(
                    "Make sure that the library is " +
                    "in your LD_LIBRARY_PATH environment variable.");
            } else if (architecture == Architecture.WINDOWS) {
                System.err.println(
                    "Make sure that the library is " +
                    "in your Path environment variable.");
            }

            // The original UnsatisfiedLinkError reaches the caller, so _allLibsLoaded stays false.
            throw firstError;
        }
    }
    
    /**
     * JNI native function to get the ordering of bytes that is consistent with
     * JNI code.
     * 
     * @return true if bytes are little endian.
     */
    public native boolean isNativeByteOrderLittleEndian();

    /**
     * Reverses the four bytes when the native order is little-endian and returns the value
     * unchanged otherwise. Example: 0x0A0B0C0D gives 0x0D000000 | 0x000C0000 | 0x00000B00 |
     * 0x0000000A = 0x0D0C0B0A. The unsigned shift >>> keeps sign bits from leaking into the low
     * bytes.
     */
    public  int networkToHost(int value) {
        if (isNativeByteOrderLittleEndian()) {
            /* Big-to-little endian Byte swapping */
            return (((value << 24) & 0xFF000000)
                  | ((value << 8)  & 0x00FF0000)
                  | ((value >>> 8) & 0x0000FF00)
                  | ((value >>> 24) & 0x000000FF));
        } else {
            return value;
        }
    }
    
    /**
     * Gets the architecture of your operating system.
     *
     * @return a value in {@link NativeInterface.Architecture}
     */
    public Architecture getArchitecture() {
        // The result is cached after the first call. The lower-cased os.name is checked by
        // substring in a fixed order, so any name containing "win" maps to WINDOWS before the
        // other tests run. For example "SunOS" becomes "sunos" and maps to SOLARIS, while "Linux"
        // maps to LINUX.
        if (_architecture == null) {
            String os = System.getProperty("os.name").toLowerCase();
            if (os.indexOf("win") >= 0) {
                _architecture = Architecture.WINDOWS;
            } else if (os.indexOf("sun") >= 0) { 
                _architecture = Architecture.SOLARIS;
            } else if (os.indexOf("linux") >= 0) { 
                _architecture = Architecture.LINUX;                
            } else if (os.indexOf("lynx") >= 0) {
                _architecture = Architecture.LYNX;
            } else {
                _architecture = Architecture.OTHER;
            }
        }
        
        return _architecture;
    }

    // -------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------

    private NativeInterface() {}

    /**
     * A set system property decides the mode. Boolean.valueOf gives true only for "true", ignoring
     * case, and false for any other text. Without the property, the mode depends on whether the
     * marker class exists. The answer is cached in _isDebug.
     */
    private boolean isDebug() {
        if (_isDebug == null) {
            String debugString = System.getProperty(DEBUG_PROPERTY_NAME);
            boolean debug;
            if (debugString != null) {
                debug = Boolean.valueOf(debugString).booleanValue();
            } else {
                debug = debugTokenExists();
            }
            _isDebug = new Boolean(debug);
        }
        
        return _isDebug.booleanValue();
    }

    /**
     * Builds the fully qualified name "com.lornevex.dds.util.DebugToken" and asks Class.forName
     * for it. Finding the class means debug mode; ClassNotFoundException means release mode.
     */
    private static boolean debugTokenExists() {
        StringBuffer buffer = new StringBuffer(128);
        buffer.append(NativeInterface.class.getPackage().getName());
        buffer.append('.').append(DEBUG_CLASS_NAME);
        try {
            Class.forName(buffer.toString());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // -------------------------------------------------------------------------
    // Private Static Fields
    // -------------------------------------------------------------------------

    private static final String NDDS_LIB_NAME = "nddsjava";

    /**
     * System property checked first by isDebug.
     */
    private static final String DEBUG_PROPERTY_NAME = "com.lornevex.debug";

    /**
     * Simple name of the marker class, placed in this class's own package.
     */
    private static final String DEBUG_CLASS_NAME = "DebugToken";

    /**
     * This flag is static, while the method that guards it synchronizes on the single instance.
     */
    private static boolean _allLibsLoaded = false;

    // -------------------------------------------------------------------------
    // Private Fields
    // -------------------------------------------------------------------------

    private Boolean _isDebug = null;

    /**
     * Created eagerly during class initialisation; getInstance hands out this object.
     */
    private static final NativeInterface _instance = new NativeInterface();

    /**
     * Null until getArchitecture first runs, then holds the detected value.
     */
    private Architecture _architecture = null;

}
