// Stand-in for the capsule mod's MultiVBORenderer.
package capsule.client.render.vbo;

public class MultiVBORenderer {}
