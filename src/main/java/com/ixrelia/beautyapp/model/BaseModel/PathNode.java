/*
 * Base for types that report a path string through NodePath.
 */
package com.ixrelia.beautyapp.model.BaseModel;

public abstract class PathNode {
    public abstract String NodePath(); // node path
}
