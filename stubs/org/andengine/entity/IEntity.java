// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity;

/**
 * What modifiers hand to their callbacks: the entity they act on.
 */
public interface IEntity {
}
