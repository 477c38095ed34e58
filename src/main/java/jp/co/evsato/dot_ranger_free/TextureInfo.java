package jp.co.evsato.dot_ranger_free;

/**
 * One entry of MyRenderer's load stack: the slot to fill, the drawable to load and the GL filter
 * (GL_NEAREST or GL_LINEAR) handed to GraphicUtil.loadTexture.
 */
public class TextureInfo
{
	public final int texId;
	public final int resId;
	public final int magnify;

	public TextureInfo(int texId, int resId, int magnify)
	{
		this.texId = texId;
		this.resId = resId;
		this.magnify = magnify;
	}
}
