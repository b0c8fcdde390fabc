package PeldeLix;

import SytaTec.C_TextGrid;

/** Fichier TextGrid de Praat, lu par le meme code que l'editeur (SytaTec.C_TextGrid) */
public class C_PRAAT extends C_TextGrid
{
}
