package net.dallefen.dtp;

/**
 * Illustrator
 */
public interface Illustrator extends DtpApplication
{
}
