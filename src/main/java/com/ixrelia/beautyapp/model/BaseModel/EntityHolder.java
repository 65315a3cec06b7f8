/*
 * Common base holding the parsed payload that response wrappers fill in.
 */
package com.ixrelia.beautyapp.model.BaseModel;

public abstract class EntityHolder<T extends IEntityKind> {
    public T data;

}
