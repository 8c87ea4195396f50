/*
 * Holds a serializable checkable entry: a name, a Boolean checked flag, an int id and a function
 * name, all public fields that are also reachable through accessors. Five constructors set
 * different subsets; any field a constructor skips stays null, or 0 for id.
 */
package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

public class SetCheck implements Serializable {
    public String name;
    public Boolean isChecked;
    public int id;

    public String functionName;

    public SetCheck(String functionName, String name, Boolean isChecked) {
        this.functionName = functionName;
        this.name = name;
        this.isChecked = isChecked;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public SetCheck(String functionName, String name, Boolean isChecked, int id) {
        this.functionName = functionName;
        this.name = name;
        this.isChecked = isChecked;
        this.id = id;
    }

    public SetCheck(String functionName, String name) {
        this.functionName = functionName;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SetCheck(String name, Boolean isChecked, int id) {
        this.name = name;
        this.isChecked = isChecked;
        this.id = id;
    }

    /**
     * A String first and Boolean second select this group, so SetCheck("a", null) is ambiguous
     * against the two-String form and does not compile.
     */
    public SetCheck(String name, Boolean isChecked) {
        this.name = name;
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boolean, so it returns null when no constructor or setter has set the flag.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // Omits functionName; a null isChecked prints as null.
        return "   name:" + name + "   check:" + isChecked + "  id:" + id;
    }
}
