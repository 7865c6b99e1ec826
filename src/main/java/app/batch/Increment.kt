/*
 * Reducer that ignores each element and returns the running count plus one.
 */
package app.batch

public val Increment: (Int, Any) -> Int = { count, _ -> count + 1 }
