/*
 * Three kinds of change: creation, alteration, or none.
 */
package app.operation;

public enum ChangeType {
	CREATE,
	ALTER,
	NONE
}
