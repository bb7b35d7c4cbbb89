// Stand-in for the capsule mod's CapsuleTemplateRenderer.
package capsule.client.render;

public class CapsuleTemplateRenderer {}
