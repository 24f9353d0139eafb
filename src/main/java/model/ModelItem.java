/*
 * Declares no members; it serves only as a common type for model items.
 */
package model;

public interface ModelItem {
}
