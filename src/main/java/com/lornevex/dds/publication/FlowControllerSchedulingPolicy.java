/*
 * Enumerates the scheduling policies for flow controllers as two singleton constants, round-robin
 * (ordinal 0) and earliest-deadline-first (ordinal 1), and maps an int ordinal back to its
 * constant.
 */
package com.lornevex.dds.publication;

/**
 * Possible scheduling policies for the built-in flow controllers.
 */
public class FlowControllerSchedulingPolicy extends com.lornevex.dds.util.Enum {

    /**
     * Round-robin policy.
     */
    public static final FlowControllerSchedulingPolicy RR_FLOW_CONTROLLER_SCHED_POLICY 
            = new FlowControllerSchedulingPolicy ("RR_FLOW_CONTROLLER_SCHED_POLICY", 0);
           
    /**
     * Compares the ordinal with each constant in turn. An input of 1 returns
     * EDF_FLOW_CONTROLLER_SCHED_POLICY, and an input of 2 throws IllegalArgumentException naming
     * the value.
     */
    static FlowControllerSchedulingPolicy valueOf(int ord) {
        
        FlowControllerSchedulingPolicy value = null;
        if (ord == RR_FLOW_CONTROLLER_SCHED_POLICY.ordinal()) {
            value =  RR_FLOW_CONTROLLER_SCHED_POLICY;
        } else if (ord == EDF_FLOW_CONTROLLER_SCHED_POLICY.ordinal()) {
            value = EDF_FLOW_CONTROLLER_SCHED_POLICY;
        } else {
            // should never get here
            throw new IllegalArgumentException(
                    "unknown FlowControllerSchedulingPolicy value: " + ord);
        }
        
        return value;
    }  
    
    /**
     * Earliest-Deadline-First
     */
    public static final FlowControllerSchedulingPolicy EDF_FLOW_CONTROLLER_SCHED_POLICY 
            = new FlowControllerSchedulingPolicy ("EDF_FLOW_CONTROLLER_SCHED_POLICY", 1);
    
    /**
     * Private, so the two public constants are the only instances and identity comparison is
     * enough.
     */
    private FlowControllerSchedulingPolicy (String name, int index) {
        super (name, index);
    }
}
