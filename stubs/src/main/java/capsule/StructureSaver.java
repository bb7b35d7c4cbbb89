// Stand-in for the capsule mod's StructureSaver.
package capsule;

public class StructureSaver {}
