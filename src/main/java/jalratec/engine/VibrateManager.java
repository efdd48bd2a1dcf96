/*
 * Declares an empty class with no members.
 */
package jalratec.engine;

public class VibrateManager
{
}
