/*
 * Holds one process-wide instance of mutable selection and feedback state, reached through
 * getInstance. The instance is built when InstanceHolder is first loaded, and the JVM runs class
 * initialization once, so concurrent first calls get the same object. All callers share the public
 * lists and map directly, with no locking.
 */
package com.ixrelia.beautyapp.storage;

import com.ixrelia.beautyapp.bean.message.NativeFKBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App运行时长的全局变量存储
 */
public class ForeverGlobalVariable implements Serializable, Cloneable {
    private static final long serialVersionUID = -1157833602292565218L;

    public boolean staffIsAttention = false;

    public List<String> selectedLabelData;

    public List<String> selectedPNameData;

    public Map<String, Integer> selectedPNameMap;

    public List<NativeFKBean> feedbackData;

    private ForeverGlobalVariable() {
        // The capacity of 3 is a starting size, not a limit.
        selectedLabelData = new ArrayList<String>(3);
        selectedPNameData = new ArrayList<String>(3);
        selectedPNameMap = new HashMap<String, Integer>(3);
        feedbackData = new ArrayList<NativeFKBean>();
    }

    public static ForeverGlobalVariable getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static class InstanceHolder {
        private final static ForeverGlobalVariable INSTANCE = new ForeverGlobalVariable();
    }
}
