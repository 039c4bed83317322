package testexternal.silver;

/**
 * The full-screen chart that a long press on a silver city chart opens: sGraphicalIntent1 under
 * the name the silver screens use for it.
 */
public class sGraphicalIntent extends sGraphicalIntent1 {
}
