package com.syderia.jobscheduling.trigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConditionTrigger;
import unnamed.ContextInitializer;

/**
 * A job for the trigger loop: the action to run, its conditions and their current states.
 */
public class Job {
    public boolean persistable = true;
    public final Params params = new Params();
    public final List<ConditionTrigger> conditionInstances = new ArrayList<>();
    public final Map<String, Boolean> conditionStates = new HashMap<>();
    public final ContextInitializer action;
    /** Time the job was handed to the loop; the delay counts from here. */
    long scheduledAt;

    public Job(boolean persistAfterReboot, ContextInitializer action) {
        this.params.persistAfterReboot = persistAfterReboot;
        this.action = action;
    }

    public static final class Params {
        public boolean persistAfterReboot;
        public final List<String> conditions = new ArrayList<>();
        public boolean circulate;
        public long interval;
        public int threadSpace;
        public boolean repeat;
        public long delay;
        public String identity;
    }
}
