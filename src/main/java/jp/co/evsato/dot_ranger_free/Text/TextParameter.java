package jp.co.evsato.dot_ranger_free.Text;

import android.graphics.Paint;

/**
 * What a text button shows: the string and how DinamicText renders it.
 */
public class TextParameter
{
	public String text;
	public int size;
	public int color;
	public Paint.Style style;

	public TextParameter(String text, int size, int color, Paint.Style style)
	{
		this.text = text;
		this.size = size;
		this.color = color;
		this.style = style;
	}
}
