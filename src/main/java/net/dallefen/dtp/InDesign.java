package net.dallefen.dtp;

/**
 * InDesign
 */
public interface InDesign extends DtpApplication
{
}
