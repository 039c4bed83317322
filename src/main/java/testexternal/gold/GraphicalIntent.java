package testexternal.gold;

/**
 * The full-screen chart that a long press on a city chart opens: GraphicalIntent1 under the name
 * the city screens use for it.
 */
public class GraphicalIntent extends GraphicalIntent1 {
}
