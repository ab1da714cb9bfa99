package lac.cnet.sddl.topics;

//@brief required class to handle sequences of PingTopic

public class PingTopicSeq {
    /** Default constructor */
    public PingTopicSeq() {
        value = null;
    }
    /** Constructor accepting source sequence */
    public PingTopicSeq(PingTopic[] value) {
        // Stores the caller's array itself, not a copy, so later changes show through.
        this.value = value;
    }

    /**
     * Null after the default constructor.
     */
    public PingTopic[] value;
}
