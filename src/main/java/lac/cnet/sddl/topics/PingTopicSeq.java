package lac.cnet.sddl.topics;

//@brief required class to handle sequences of PingTopic

public class PingTopicSeq {
    /** Default constructor */
    public PingTopicSeq() {
        value = null;
    }
    /** Constructor accepting source sequence */
    public PingTopicSeq(lac.cnet.sddl.topics.PingTopic [] __v) {
        // Stores the caller's array itself, not a copy, so later changes show through.
        value = __v;
    }

    /**
     * Null after the default constructor.
     */
    public lac.cnet.sddl.topics.PingTopic[] value;
}
